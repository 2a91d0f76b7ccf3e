/*
 * Sends support tickets to the ticket API over HTTPS and records them in the app database, doing
 * all network work on one background HandlerThread. getInstance builds a single shared instance.
 * When tickets are enabled, its constructor starts the thread and schedules a runnable that reads
 * unsent tickets from the database every minute and hands them to sendQueuedTickets. New tickets
 * enter through addTicket, which stamps the installation id and location and calls sendTicket;
 * sendTicket posts the ticket, saves it with its returned id and broadcasts the caller's Intent
 * with the outcome. Both paths use postTicket, which returns the server-assigned id or an empty
 * string on any failure.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

@Instrumented
public class TicketLogic {

    private static TicketLogic instance;


    /**
     * Read once when the instance is created; every ticket added later gets this value as a
     * string.
     */
    private int installationId = Util.getInstallationNumber();
    /**
     * The periodic sender checks this on each run; once it sees true, it stops rescheduling
     * itself, and nothing in this class restarts the loop.
     */
    private boolean sendingPaused;
    private HandlerThread senderThread;
    private Context context;
    private DatabaseHelperAppDB db;
    /**
     * Copied from Config at construction, so later Config changes do not affect this instance.
     */
    private boolean ticketsEnabled;


    private LocationProvider locationProvider;

    private final int intervalMs;

    /**
     * Bound to senderThread's looper and created only when tickets are enabled; it stays null
     * otherwise, so every use must come after a ticketsEnabled check.
     */
    Handler handler;
    private final Runnable sendRunnable;


    private TicketLogic(Context context, LocationProvider locationProvider) {


        this.context = context;
        this.db = DatabaseHelperAppDB.getInstance(context);
        this.locationProvider = locationProvider;
        this.ticketsEnabled = Config.ticketsEnabled;

        this.sendingPaused = false;

        // Both final fields are assigned before the early return below, because Java requires
        // every final field to be set on all constructor paths.
        sendRunnable = createPeriodicSender();

        this.intervalMs = 60000;

        if (!ticketsEnabled) {
            return;
        }

        AppLog.debug("TicketLogic", "Tickets enabled");


        senderThread = new HandlerThread("TicketsSenderThread");
        senderThread.start();


        handler = new Handler(senderThread.getLooper());


        // A delay of 0 runs the first check for unsent tickets as soon as the sender looper
        // reaches it; the runnable then reposts itself.
        handler.postDelayed(sendRunnable, 0);


    }


    /**
     * Later calls return the first instance and ignore their context; a location provider is
     * accepted only to fill one that is still null, for example when the first call passed null.
     */
    public static TicketLogic getInstance(Context context, LocationProvider locationProvider) {
        if (instance == null) {
            instance = new TicketLogic(context, locationProvider);
        } else if (instance.locationProvider == null && locationProvider != null) {
            instance.locationProvider = locationProvider;
        }
        return instance;
    }

    // Periodically resends tickets stored in the database and reschedules itself
    private Runnable createPeriodicSender() {
        return new Runnable() {
            @Override
            public void run() {
                // Rescheduling sits inside this check, so a run that finds tickets disabled or
                // paused ends the periodic loop for good.
                if (ticketsEnabled && !sendingPaused) {
                    AppLog.debug("TicketLogic", "Sending unsent tickets");
                    // Results come back through the listener: entries that are not QueuedTicket
                    // are only logged, and an empty result sends nothing. onError and
                    // onWriteComplete are ignored for this read.
                    db.getUnsentTickets(new DatabaseHelperAppDB.DBQueryListener() {
                        @Override
                        public void onResults(List results) {
                            AppLog.debug("TicketLogic", "onResults: " + results.size());
                            List<QueuedTicket> queuedTickets = new ArrayList<>();
                            for (Object o : results) {
                                if (o instanceof QueuedTicket) {
                                    queuedTickets.add((QueuedTicket) o);
                                } else {
                                    AppLog.debug("TicketLogic", o.toString());
                                }
                            }

                            if (queuedTickets.size() > 0) {
                                sendQueuedTickets(queuedTickets);
                            }
                        }

                        @Override
                        public void onError(String error) {

                        }

                        @Override
                        public void onWriteComplete(long id) {

                        }
                    });

                    // Reposts 60000 ms after this run, not after the results are sent, because
                    // sending is posted to the handler as a separate task.
                    handler.postDelayed(this, intervalMs);
                }
            }
        };
    }


    /**
     * Reads the response body, or the error body if the ticket was not created
     *
     * @param responseCode HTTP response code of the request
     * @param connection   connection to read from
     * @return response body
     */
    private String readResponse(int responseCode, HttpsURLConnection connection) throws IOException {
        // Lines are joined without separators, so a multi-line body loses its line breaks; the
        // reader is closed here, but the connection is left for the caller to disconnect.
        StringBuilder stringBuilder = new StringBuilder();
        if (responseCode == HttpsURLConnection.HTTP_CREATED) {
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String lineOfText;
            while ((lineOfText = bufferedReader.readLine()) != null) {
                stringBuilder.append(lineOfText);
            }
            bufferedReader.close();
        } else {
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
            String lineOfText;
            while ((lineOfText = bufferedReader.readLine()) != null) {
                stringBuilder.append(lineOfText);
            }
            bufferedReader.close();
        }
        return stringBuilder.toString();
    }

    /**
     * Posts ticket and returns assigned id
     *
     * @param ticket ticket data
     * @return assigned id or empty String if failed
     */
    private String postTicket(JSONObject ticket) {
        // A null or empty key stops the method before any network work and returns the same empty
        // string used for every failure.
        String apiKey = Config.getApiKeyOrLicence();
        if (apiKey == null || apiKey.isEmpty()) {
            AppLog.warn("TicketLogic", "API key is " + (apiKey == null ? "null" : "empty") + " cannot send ticket!!!");
            return "";
        }

        JSONObject sendobj;
        try {
            sendobj = new JSONObject();
            // The envelope wraps the ticket as data next to the key and version 3, giving
            // {"apiKey":..., "version":3, "data":{...}}.
            sendobj.put("apiKey", Config.getApiKeyOrLicence());
            sendobj.put("version", 3);
        } catch (Exception e) {
            AppLog.error("TicketLogic", e.toString());
            return "";
        }

        String j;

        try {
            sendobj.put("data", ticket);
            j = JSONObjectInstrumentation.toString(sendobj);
            AppLog.debug("TicketLogic", JSONObjectInstrumentation.toString(ticket));
        } catch (Exception e) {
            AppLog.debug("TicketLogic", e.toString());
            return "";
        }

        try {
            // The endpoint is the configured API base with /ticket appended; one catch covers the
            // whole request, so URL, connection and write errors all yield an empty string.
            URL url = new URL(Config.getApiUrl() + "/ticket");
            AppLog.debug("TicketLogic", url.toString());
            HttpsURLConnection conn = (HttpsURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("charset", "utf-8");
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.connect();
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            wr.write(j.getBytes("UTF8"));
            wr.flush();
            wr.close();
            // getResponseCode waits for the server reply; only 201 Created counts as success, and
            // any other code disconnects and returns empty.
            int responseCode = conn.getResponseCode();
            AppLog.debug("TicketLogic", responseCode + "");
            if (responseCode == HttpsURLConnection.HTTP_CREATED) {
                try {
                    String response = readResponse(responseCode, conn);

                    // The id is expected as a quoted string literal: a body of "abc123" with its
                    // quotes returns abc123, while an unquoted or empty body returns an empty
                    // string.
                    if (response != null && response.startsWith("\"") && response.endsWith("\"")) {
                        return response.substring(1, response.length() - 1);
                    }
                    return "";
                } catch (IOException e) {
                    AppLog.warn("TicketLogic", e.toString());
                    return "";
                } finally {
                    // finally disconnects on both the success return and the IOException return,
                    // so the disconnect after this block runs only for codes other than 201.
                    conn.disconnect();
                }
            }
            conn.disconnect();
            return "";
        } catch (Exception e) {
            AppLog.debug("TicketLogic", e.toString());
            return "";
        }
    }

    /**
     * Changes the caller's ticket: the installation id is always set, and a location is filled in
     * only when the ticket has none and a provider exists, using the provider's last known
     * location.
     */
    void addTicket(Ticket ticket, Intent intent) {
        ticket.setInstallationId(Integer.toString(installationId));

        if (!ticket.hasLocation() && locationProvider != null) {
            ticket.setLocation(locationProvider.getLastKnownLocation());
        }

        AppLog.debug("TicketLogic", "Ticket added: " + ticket.toJSONString());

        // When tickets are disabled, sendTicket returns at once, so the ticket is neither sent nor
        // saved and no broadcast happens.
        sendTicket(ticket, intent);
    }

    void sendTicket(Ticket ticket, Intent intent) {
        if (!ticketsEnabled) {
            return;
        }
        // All work runs on the sender thread; the caller returns immediately and learns the
        // outcome only from the broadcast Intent.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String returnedId = postTicket(ticket.toJSONObject());
                AppLog.debug("TicketLogic", "Response: " + returnedId);
                // An empty id means failure; the ticket is still saved either way, with its sent
                // flag and id left unchanged.
                boolean sent = !returnedId.isEmpty();
                if (sent) {
                    ticket.setTicketId(returnedId);
                    ticket.setSent(true);
                }
                // The extras are set before saving so that both database callbacks broadcast the
                // same time, sent and ticketId values, and differ only in saved.
                intent.putExtra("time", ticket.getTimestamp());
                intent.putExtra("sent", sent);
                intent.putExtra("ticketId", ticket.getTicketId());
                AppLog.debug("TicketLogic", "saving to db");
                db.saveTicket(ticket, new DatabaseHelperAppDB.DBQueryListener() {
                    @Override
                    public void onResults(List results) {
                    }

                    @Override
                    public void onError(String error) {
                        intent.putExtra("saved", false);
                        context.sendBroadcast(intent);
                    }

                    @Override
                    public void onWriteComplete(long id) {
                        intent.putExtra("saved", true);
                        context.sendBroadcast(intent);
                    }
                });
            }
        });
    }

    /**
     * Posts one task that sends the tickets in list order on the sender thread; it relies on
     * handler being non-null, which requires tickets to be enabled.
     */
    void sendQueuedTickets(final List<QueuedTicket> tickets) {
        AppLog.debug("TicketLogic", "Sending unsent tickets");
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (QueuedTicket queuedTicket : tickets) {
                    try {
                        // Each ticket has its own try, so unparsable JSON or a send error skips
                        // only that ticket and the loop goes on; a failed ticket never reaches
                        // updateTicket.
                        JSONObject ticket = new JSONObject(queuedTicket.ticketJson);
                        String returnedId = postTicket(ticket);
                        AppLog.debug("TicketLogic", "Response: " + returnedId);
                        boolean sent = !returnedId.isEmpty();
                        if (sent) {
                            ticket.put("ticket_id", returnedId);
                            AppLog.debug("TicketLogic", "Sent");
                            // The stored JSON is replaced with the copy that carries ticket_id, so
                            // updateTicket receives the server-assigned id.
                            queuedTicket.ticketJson = JSONObjectInstrumentation.toString(ticket);
                            db.updateTicket(queuedTicket);
                        }
                    } catch (Exception e) {
                        AppLog.warn("TicketLogic", e.toString());
                    }
                }
            }
        });
    }

    /**
     * One stored ticket row as read from the database; ticketJson is mutable so that a successful
     * resend can replace it in place.
     */
    static class QueuedTicket {
        int rowId;
        long timestamp;
        String ticketJson;

        QueuedTicket(int rowId, long timestamp, String ticketJson) {
            this.rowId = rowId;
            this.timestamp = timestamp;
            this.ticketJson = ticketJson;
        }
    }

}
