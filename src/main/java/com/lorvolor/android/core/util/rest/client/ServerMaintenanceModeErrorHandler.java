/*
 * Spring first asks hasError, which flags the maintenance status on top of the default error
 * statuses. For a flagged response handleError runs. For the maintenance status it reads a message
 * from the JSON body through getResponseMessage and throws it with the status. Any other status
 * goes through the default handling.
 */
package com.lorvolor.android.core.util.rest.client;

import com.lorvolor.android.core.exception.LorvolorServerMaintenaceModeException;

import java.io.IOException;
import java.io.InputStream;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;

/**
 * Turns the maintenance status into LorvolorServerMaintenaceModeException. Every other status goes
 * to the default handling.
 */
public class ServerMaintenanceModeErrorHandler extends DefaultResponseErrorHandler
{
    @Override
    public void handleError(ClientHttpResponse response) throws IOException
    {
        if (response.getStatusCode() == LorvolorServerMaintenaceModeException.SERVER_MAINTENANCE_STATUS_CODE)
        {
            throw new LorvolorServerMaintenaceModeException(response.getStatusCode(), getResponseMessage(response));
        }

        super.handleError(response);
    }

    @Override
    protected boolean hasError(HttpStatus statusCode)
    {
        // The maintenance status counts as an error even where the default check would not treat
        // it as one.
        return statusCode == LorvolorServerMaintenaceModeException.SERVER_MAINTENANCE_STATUS_CODE
            ? true : super.hasError(statusCode);
    }

    private String getResponseMessage(ClientHttpResponse response)
    {
        // Stays null when the body is absent, is not a JSON object with a first value, or cannot
        // be parsed.
        String messageContents = null;
        try
        {
            InputStream responseBody = response.getBody();
            if (responseBody != null)
            {
                // The error body is parsed here directly: the message text is the first value of the JSON object.
                JsonFactory jsonFactory = new JsonFactory();
                JsonParser jp = jsonFactory.createJsonParser(responseBody);
                // Moves to the first token, normally the start of the object.
                jp.nextToken();
                // Skips the first field name and stops on its value. Example:
                // {"message":"Down","code":9} gives "Down", while a bare top-level string gives
                // null.
                JsonToken nextToken = jp.nextValue();
                if (nextToken != null)
                    messageContents = jp.getText();
                jp.close();
            }
        }
        catch (IOException e) // an unreadable body yields no message
        {}

        return messageContents;
    }
}
