/*
 * Parses the server's error envelope, whose error object holds a code, a message and a list of
 * violations; the outer getters delegate to the private nested Error.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Error Response : error details returned by the server
 */
public class ErrorResponse {

    @SerializedName("error")
    @Expose
    Error error;

    public ErrorResponse() {
    }

    /**
     * Requires that the parsed body held an error object; otherwise error is null and this call,
     * like getMessage, throws NullPointerException.
     */
    public int getCode() {
        return error.getCode();
    }

    public String getMessage() {
        return error.getMessage();
    }


    /**
     * Private, so callers reach its code and message only through the outer getters.
     */
    private final static class Error {
        @SerializedName("code")
        @Expose
        int code;

        @SerializedName("message")
        @Expose
        String message;

        @SerializedName("violations")
        @Expose
        ArrayList<Violation> violationList;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public ArrayList<Violation> getViolationList() {
            return violationList;
        }
    }

    /**
     * Each entry pairs a property with the message for it, read from the property and message
     * keys.
     */
    private final static class Violation {
        @SerializedName("message")
        @Expose
        String message;

        @SerializedName("property")
        @Expose
        String property;

        public Violation() {
        }

        public String getMessage() {
            return message;
        }

        public String getProperty() {
            return property;
        }
    }
}
