/*
 * Reads a whole stream as text using the platform default charset and joins the lines with their
 * terminators removed, so "a\nb" becomes "ab". The reader and the stream are closed whether
 * reading finishes or fails.
 */
package ca.talveno.mobile.android.common.utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileHelper {

    public static String getFileAsString(InputStream inputStream) throws IOException{

        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        boolean eof = false;
        try {
            while(!eof){
                String line = br.readLine();
                // A null line marks end of stream, which ends the loop after this pass.
                eof = (line == null);
                if(line != null){
                    sb.append(line);
                }
            }
        } finally {
            br.close();
            inputStream.close();
        }
        return sb.toString();
    }
}
