package com.lorvolor.android.core.util;

import com.lorvolor.android.core.exception.LorvolorServerException;

import org.springframework.http.HttpStatus;

public class ProcessResponseStrategy {
    private static final int RESPONSE_OK = 200;
    private static final int RESPONSE_OK_NO_CONTENT = 204;

    private static final int UNEXPECTED_ERROR = 700;

    /**
     * 200 and 204 return quietly. Any other code throws LorvolorServerException with the status
     * and its HttpStatus name. A code unknown to HttpStatus throws with 700 instead.
     */
    public static void processStatus(int status) {

        switch (status) {
        // Falls through to the 204 case.
        case RESPONSE_OK:

        case RESPONSE_OK_NO_CONTENT:
            break;
        default: {
            final HttpStatus statusCode;
            try {

                statusCode = HttpStatus.valueOf(status);

            } catch (Exception e) {
                throw new LorvolorServerException(UNEXPECTED_ERROR, "Unexepcted Server error",
                        "Unexpeced Error Occured on cancel transaction");
            }
            throw new LorvolorServerException(status, statusCode.toString(),
                    "Server error occurred on cancel transaction");
        }

        }
    }

}
