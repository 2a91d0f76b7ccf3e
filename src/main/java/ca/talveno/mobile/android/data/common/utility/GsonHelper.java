/*
 * Reads values out of Gson trees without throwing: each getter returns a caller-supplied fallback
 * when the object is null, the key is absent, the value is JSON null, or Gson can't convert it,
 * and logs conversion failures to stderr. The typed getters all go through getAsJsonElementSafe,
 * so absent and JSON-null keys look the same. traverseJsonObjectForMatch walks a dotted path and
 * hands bracketed searches to traverseJsonArrayForMatch, which calls back into the path walker for
 * nested keys written with "->". Both traversal methods report a miss as null.
 */
package ca.talveno.mobile.android.data.common.utility;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  Helpers for safely interacting with a GSON object
 */
public final class GsonHelper {

        /**
         * The two-argument overloads pass null as the fallback, so a JSON-null value comes back as
         * Java null, not JsonNull.
         */
        public static JsonElement getAsJsonElementSafe(JsonObject e, String key) {
                return getAsJsonElementSafe(e, key, null);
        }

        public static JsonObject getAsJsonObjectSafe(JsonObject e, String key) {
                return getAsJsonObjectSafe(e, key, null);
        }

        public static String getAsStringSafe(JsonObject e, String key) {
                return getAsStringSafe(e, key, null);
        }

        /**
         * Returns nullReturn when e is null, the key is absent, or the value is JsonNull, which
         * Gson stores for an explicit null in the JSON; no type conversion happens here.
         */
        public static JsonElement getAsJsonElementSafe(JsonObject e, String key, JsonElement nullReturn) {
                JsonElement returnElement = e != null && e.has(key) ? e.get(key) : null;

                if(returnElement == null || returnElement.isJsonNull()){
                        return nullReturn;
                }
                else {
                        return returnElement;
                }
        }

        public static JsonObject getAsJsonObjectSafe(JsonObject e, String key, JsonObject nullReturn) {
                JsonObject returnObject = nullReturn;

                // getAsJsonObject throws IllegalStateException for a primitive or array; the catch
                // logs the key, and the method returns the fallback set above.
                try {
                        JsonElement returnElement = getAsJsonElementSafe(e, key);
                        if(returnElement != null) {
                                returnObject = returnElement.getAsJsonObject();
                        }
                }
                catch (RuntimeException ex){
                        System.err.println("Exception occurred while extracting JsonElement for key "+key);
                        ex.printStackTrace();
                }

                return returnObject;
        }

        public static String getAsStringSafe(JsonObject e, String key, String nullReturn) {
                String returnString = nullReturn;

                // getAsString handles primitives and one-element arrays, so a number 7 gives "7";
                // an object or a larger array throws and the fallback is kept.
                try {
                        JsonElement returnElement = getAsJsonElementSafe(e, key);
                        if(returnElement != null) {
                                returnString = returnElement.getAsString();
                        }
                }
                catch (RuntimeException ex){
                        System.err.println("Exception occurred while extracting JsonElement for key "+key);
                        ex.printStackTrace();
                }

            return returnString;
        }

        public static int getAsIntegerSafe(JsonObject e, String key, int nullReturn){
                int returnInteger = nullReturn;

                try{
                        JsonElement returnElement = getAsJsonElementSafe(e, key);

                        if(returnElement != null){
                                // getAsInt parses strings as well, so "42" gives 42, while "abc"
                                // throws NumberFormatException and nullReturn is returned.
                                returnInteger = returnElement.getAsInt();
                        }
                }
                catch (RuntimeException ex){
                        System.err.println("Exception occurred while extracting JsonElement for key "+key);
                        ex.printStackTrace();
                }

                return returnInteger;
        }

        /**
         * Traverses a JsonArray searching for a Json Object with a key matching a particular value
         * @param traverseArray The JSON array to be traversed
         * @param key The key to be searched within the Json Object at the array's current position
         * @param matchValue The string value required to satisfy the search
         * @return The object satisfying the search or null if none can be found
         */
        public static JsonElement traverseJsonArrayForMatch(JsonArray traverseArray, String key, String matchValue){
                // Returns the first matching object in array order; elements that aren't objects
                // are skipped.
                for(JsonElement e : traverseArray){
                        if(e.isJsonObject()){
                                JsonObject o = e.getAsJsonObject();

                                JsonElement result;
                                // "->" stands for "." in a nested key such as info->abbr, since a
                                // dot would split the enclosing path; it is turned back into a
                                // dotted path and resolved within this element.
                                if(key.contains("->")){
                                        result = traverseJsonObjectForMatch(o, key.replace("->", "."));
                                }
                                else {
                                        result = o.get(key);
                                }

                                // Only primitives are compared, by string form and ignoring case,
                                // so "tor" matches "TOR" and 5 matches "5"; the enclosing object
                                // is returned, not the matched value.
                                if(result != null && result.isJsonPrimitive() && result.getAsString().compareToIgnoreCase(matchValue) == 0){
                                        return o;
                                }
                        }
                }

                return null;
        }

        /**
         * Traverses a jsonObject using url like selectors as seen below:
         *                  gt.match.teams.homeTeam
         * @param traverseObject The Json Object to be traversed (Note: the path must be local to this object)
         * @param path The path to traverse delimited by "."
         * @return Json element found or null in case of error or no element found
         */
        public static JsonElement traverseJsonObjectForMatch(JsonObject traverseObject, String path){
                // All failures, the deliberate throws below and Gson type or index errors alike,
                // land in the one catch, which logs the path and returns null.
                try {
                        if(traverseObject == null || !traverseObject.isJsonObject()){
                                throw new Exception("Failed to traverse JsonObject because provided JsonObject was invalid!");
                        }
                        else {
                                // gt.match.teams[1].homeTeam splits into four segments; split
                                // drops trailing empty strings, so a path of only dots gives none
                                // and reaches the error at the end.
                                String[] splitKey = path.split("\\.");

                                if(splitKey.length != 0){
                                        JsonElement currentElement = traverseObject;
                                        for(int i = 0; i < splitKey.length; i++){
                                                // Each step needs an object, so landing on a
                                                // primitive, array or JsonNull before the last
                                                // segment makes this throw and the lookup return
                                                // null.
                                                JsonObject object = currentElement.getAsJsonObject();

                                                String selectorString = splitKey[i];
                                                boolean arrayIdentifier = selectorString.contains("[");
                                                String[] arrayQualifiers = null;
                                                if(arrayIdentifier){
                                                    // For teams[1], group 1 is teams, group 2 is [1] and
                                                    // group 3 is 1; the inner text may not contain "."
                                                    // or "*", and matches requires the segment to end
                                                    // with the closing bracket. The segment then
                                                    // continues as its bare name.
                                                    Pattern pattern = Pattern.compile("([$\\w:]+)(\\[($\\w+|[^.*]*)\\])");
                                                    Matcher checkForMatchItem = pattern.matcher(selectorString);

                                                    if(checkForMatchItem.matches()){
                                                        arrayQualifiers = new String[checkForMatchItem.groupCount()];
                                                        for(int x = 0; x < checkForMatchItem.groupCount(); x++){
                                                            arrayQualifiers[x] = checkForMatchItem.group(x + 1);
                                                        }

                                                        selectorString = arrayQualifiers[0];
                                                    }
                                                    else {
                                                        throw new Exception("Invalid array qualifier provided [qualifier: "+selectorString+"]");
                                                    }
                                                }

                                                // A plain segment descends into the named child;
                                                // has() is true for a JSON-null value too.
                                                if(!selectorString.contains("=")){
                                                    if(object.has(selectorString)){
                                                        currentElement = object.get(selectorString);
                                                    }
                                                    else {
                                                        throw new Exception("Did not find an element matching [key: "+selectorString+"], [from: "+object+"]");
                                                    }
                                                }
                                                else {
                                                    // A key=value segment is a filter, not a step: the
                                                    // current object's key must hold a primitive whose
                                                    // string equals value exactly (case-sensitive,
                                                    // unlike the array search), and currentElement stays
                                                    // put. So gt.type=live.teams reaches teams only if
                                                    // gt.type is "live".
                                                    String[] selectorContents = selectorString.split("=", 2);
                                                    String key = selectorContents[0];
                                                    String value = selectorContents[1];

                                                    JsonElement matchElement = getAsJsonElementSafe(object, key);
                                                    if(matchElement instanceof JsonPrimitive){
                                                        if(!matchElement.getAsString().equals(value)){
                                                            throw new Exception("Failed to find match with [key: "+key+"], [value: "+value+"]");
                                                        }
                                                    }
                                                    else {
                                                        throw new Exception("Failed to find match with [key: "+key+"], [value: "+value+"]");
                                                    }
                                                }

                                                // The bracket applies to the element just reached: a
                                                // number indexes the array, so teams[1] takes the
                                                // second item, while key=value searches it, as in
                                                // teams[abbr=TOR]. A non-array element, a
                                                // non-numeric index or an out-of-range index throws.
                                                if(arrayQualifiers != null && (arrayQualifiers.length >= 3)){
                                                    if(!arrayQualifiers[2].contains("=")){
                                                        Integer arrayIndex = Integer.valueOf(arrayQualifiers[2]);
                                                        currentElement = currentElement.getAsJsonArray().get(arrayIndex);
                                                    }
                                                    else {
                                                        String[] arrayQualifierContents = arrayQualifiers[2].split("=");

                                                        currentElement = traverseJsonArrayForMatch(currentElement.getAsJsonArray(), arrayQualifierContents[0], arrayQualifierContents[1]);
                                                    }

                                                    // Only the search can yield null here; indexing
                                                    // either returns an element or throws.
                                                    if(currentElement == null){
                                                        throw new Exception("Failed to find search item ["+arrayQualifiers[2]+"] in the array!");
                                                    }
                                                }
                                        }

                                        return currentElement;
                                }
                                else {
                                        throw new Exception("Failed to traverse JsonObject because the provided path was not delimited by \".\"");
                                }
                        }
                }
                catch (Exception e){
                        System.err.println("Failed to find the item in the provided JsonObject [path: "+path+"], [from: "+traverseObject+"]");
                        return null;
                }
        }

}
