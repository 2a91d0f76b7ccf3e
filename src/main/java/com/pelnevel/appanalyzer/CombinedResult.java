package com.pelnevel.appanalyzer;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@Instrumented
public class CombinedResult  {
    /**
     * A raw list. toJsonArray casts every element to MeasurementRecord, so any other type throws
     * ClassCastException.
     */
    List rows = new ArrayList<MeasurementRecord>();

    /**
     * Row order is kept in the array.
     */
    JSONArray toJsonArray() {
        JSONArray arr = new JSONArray();
        for (Object o : rows) { arr.put(((MeasurementRecord) o).toJson()); }
        return arr;
    }

    public void addRow(MeasurementRecord row) {
        rows.add(row);
    }

    String toJsonString() {
        JSONArray jsonArray = toJsonArray();

        if (jsonArray == null) {
            return jsonArray.toString();
        } else {
            return JSONArrayInstrumentation.toString(jsonArray);
        }
    }

}
