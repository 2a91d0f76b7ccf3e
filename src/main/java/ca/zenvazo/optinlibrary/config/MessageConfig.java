package ca.zenvazo.optinlibrary.config;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.optinlibrary.exceptions.InvalidLanguageCodeException;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * The message shown on opt-out for the FREE flow, in English and French.
 */
@Instrumented
final class MessageConfig implements Parcelable {
    private final String messageEn;
    private final String messageFr;

    MessageConfig(String messageEn, String messageFr) {
        this.messageEn = messageEn;
        this.messageFr = messageFr;
    }

    private MessageConfig(Parcel in) {
        this(in.readString(), in.readString());
    }

    String getMessage(OptInConfig.LanguageCode languageCode) throws InvalidLanguageCodeException {
        return pick(languageCode, messageEn, messageFr);
    }

    static String pick(OptInConfig.LanguageCode languageCode, String en, String fr) throws InvalidLanguageCodeException {
        if (languageCode == null) {
            throw new InvalidLanguageCodeException("No language code given");
        }
        return languageCode == OptInConfig.LanguageCode.FRENCH ? fr : en;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageEn);
        dest.writeString(messageFr);
    }

    public static final Parcelable.Creator<MessageConfig> CREATOR = new Parcelable.Creator<MessageConfig>() {
        @Override
        public MessageConfig createFromParcel(Parcel in) {
            return new MessageConfig(in);
        }

        @Override
        public MessageConfig[] newArray(int size) {
            return new MessageConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
