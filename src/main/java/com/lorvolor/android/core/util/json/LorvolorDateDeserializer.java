/*
 * Jackson calls createContextual for each Date property. It looks for the annotation on the
 * property first and then on its context, and returns a new instance built from the annotation's
 * deserialize pattern. Jackson then calls deserialize on that instance for every value of the
 * property. A property with no annotation keeps the current instance.
 */
package com.lorvolor.android.core.util.json;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.BeanProperty;
import org.codehaus.jackson.map.ContextualDeserializer;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * Reads a JSON string into a Date using the pattern from a LorvolorDateFormat annotation. The
 * no-argument instance has no pattern and returns null for every value.
 */
public class LorvolorDateDeserializer extends JsonDeserializer<Date> implements ContextualDeserializer<Date>
{
    /**
     * Every thread that deserializes through this instance shares this formatter. SimpleDateFormat
     * keeps parse state between calls, so each parse holds its lock.
     */
    protected SimpleDateFormat dateFormat;

    public LorvolorDateDeserializer()
    {
    }

    public LorvolorDateDeserializer(String formatStr)
    {
        if (this.dateFormat == null)
            this.dateFormat = new SimpleDateFormat(formatStr);
    }

    @Override
    public Date deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException
    {
        Date date = null;
        // Any token other than a string, such as a number, leaves date null, and no exception is
        // raised.
        if (jp.getCurrentToken() == JsonToken.VALUE_STRING && this.dateFormat != null)
        {
            String strDate = jp.getText();
            // The match ignores case. Example: with a pattern ending in Z, a value ending in "utc"
            // ends in "+0000" and parses at zero offset. An empty string skips the replacement,
            // fails to parse and becomes the mapping error below.
            if (strDate != null && !strDate.isEmpty())
                strDate = strDate.replaceAll("(?i)UTC", "+0000");  // replace a "UTC" zone name with a numeric offset
            try
            {
                synchronized (this.dateFormat)
                {
                    date = this.dateFormat.parse(strDate);
                }
            }
            catch (ParseException e)
            {
                // A value that does not match the pattern becomes a Jackson mapping error that
                // names Date and carries the parse message.
                throw ctxt.weirdStringException(Date.class, e.getMessage());
            }
        }
        return date;
    }

    @Override
    public JsonDeserializer<Date> createContextual(DeserializationConfig config, BeanProperty property) throws JsonMappingException
    {
        LorvolorDateFormat ann = property.getAnnotation(LorvolorDateFormat.class);
        if (ann == null)
            ann = property.getContextAnnotation(LorvolorDateFormat.class);
        // The serialize value is ignored here; only the deserialize pattern applies to input.
        String formatStr = ann == null ? null : ann.deserialize();

        if (ann != null && !ann.toString().equals(""))
            return new LorvolorDateDeserializer(formatStr);

        return this;
    }
}
