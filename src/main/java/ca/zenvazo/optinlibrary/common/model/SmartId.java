/*
 * Response model for the subscriber-id endpoint; Gson fills it through RetrofitServiceSmartId by
 * matching the JSON fields mdn and subId2 to the field names.
 */
package ca.zenvazo.optinlibrary.common.model;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class SmartId {

    private String mdn;
    private String subId2;

    public SmartId(String mdn, String subId2) {
        this.mdn = mdn;
        this.subId2 = subId2;
    }

    public String getMdn() {
        return mdn;
    }

    public String getSubId2() {
        return subId2;
    }

    public void setMdn(String mdn) {
        this.mdn = mdn;
    }

    public void setSubId2(String subId2) {
        this.subId2 = subId2;
    }

    @Override
    public String toString() {
        // A null field prints as the text null between the quotes.
        return "SmartId{mdn='" + this.mdn + '\'' + ", subId2='" + this.subId2 + '\'' + '}';
    }
}
