package com.pelnevel.appanalyzer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper for the "pelnevel_app.db" file, which keeps the tickets until the backend has taken them.
 * A ticket row is unsent until its JSON carries the ticket_id the backend returned.
 */
class DatabaseHelperAppDB extends SQLiteOpenHelper {
    private static DatabaseHelperAppDB instance = null;

    private DatabaseHelperAppDB(Context context) {
        super(context, "pelnevel_app.db", null, 1);
    }

    static synchronized DatabaseHelperAppDB getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelperAppDB(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ticket(id INTEGER PRIMARY KEY AUTOINCREMENT,timestamp INTEGER,sent INTEGER,ticket TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppLog.debug("DatabaseHelperAppDB", "On upgrade: " + oldVersion + "-> " + newVersion);
    }

    /** Opens (and on first use creates) the ticket database before the service uses it. */
    void initialize(Context context) {
        getWritableDatabase();
    }

    /** Stores the ticket; the listener gets the new row id, or the error. */
    synchronized void saveTicket(Ticket ticket, DBQueryListener listener) {
        try {
            ContentValues values = new ContentValues();
            values.put("timestamp", ticket.getTimestamp());
            values.put("sent", ticket.getTicketId().isEmpty() ? 0 : 1);
            values.put("ticket", ticket.toJSONString());
            listener.onWriteComplete(getWritableDatabase().insertOrThrow("ticket", null, values));
        } catch (Exception e) {
            listener.onError(e.toString());
        }
    }

    /** Hands the unsent tickets, oldest first, to the listener as TicketLogic.QueuedTicket rows. */
    synchronized void getUnsentTickets(DBQueryListener listener) {
        List<TicketLogic.QueuedTicket> tickets = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("ticket", new String[]{"id", "timestamp", "ticket"},
                "sent = ?", new String[]{"0"}, null, null, "timestamp")) {
            while (c.moveToNext()) {
                tickets.add(new TicketLogic.QueuedTicket(c.getInt(0), c.getLong(1), c.getString(2)));
            }
        } catch (Exception e) {
            listener.onError(e.toString());
            return;
        }
        listener.onResults(tickets);
    }

    /** Writes back a queued ticket whose JSON now holds its ticket_id, and marks it sent. */
    synchronized void updateTicket(TicketLogic.QueuedTicket ticket) {
        ContentValues values = new ContentValues();
        values.put("sent", 1);
        values.put("ticket", ticket.ticketJson);
        getWritableDatabase().update("ticket", values, "id = ?", new String[]{Integer.toString(ticket.rowId)});
    }

    public interface DBQueryListener {
        void onWriteComplete(long numRows);
        void onResults(List<?> result);
        void onError(String error);
    }
}
