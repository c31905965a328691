/*
 * Jackson calls createContextual for each Date property. It finds the annotation on the property
 * or else on its context, and returns a new instance holding that pattern. Jackson then calls
 * serialize on that instance for each value. Without an annotation the returned instance has no
 * formatter.
 */
package com.lorvolor.android.core.util.json;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.BeanProperty;
import org.codehaus.jackson.map.ContextualSerializer;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.map.SerializerProvider;

/**
 * Writes a Date as text using the pattern from the serialize value of a LorvolorDateFormat
 * annotation.
 */
public class LorvolorDateSerializer extends JsonSerializer<Date> implements ContextualSerializer<Date>
{
    /**
     * Each annotated property gets one formatter, and every thread that serializes through it
     * shares it. SimpleDateFormat is not safe for concurrent use, so format runs under its lock.
     */
    protected SimpleDateFormat dateFormat;
    
    public LorvolorDateSerializer()
    {
        
    }
    
    public LorvolorDateSerializer(String formatStr)
    {
        if (this.dateFormat == null)
            this.dateFormat = new SimpleDateFormat(formatStr);
    }
    
    @Override
    public void serialize(Date date, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException
    {
        String dateText = null;
        // With no formatter, dateText stays null and writeString is called with null.
        if (this.dateFormat != null)
        {
            synchronized (this.dateFormat)
            {
                dateText = this.dateFormat.format(date);
            }
        }
        jgen.writeString(dateText);
    }

    @Override
    public JsonSerializer<Date> createContextual(SerializationConfig config, BeanProperty property) throws JsonMappingException
    {
        // An annotation on the property itself wins over one on the enclosing type.
        LorvolorDateFormat ann = property.getAnnotation(LorvolorDateFormat.class);
        if (ann == null)
            ann = property.getContextAnnotation(LorvolorDateFormat.class);        
        String formatStr = ann == null ? null : ann.serialize();
        
        if (ann != null && !ann.toString().equals(""))
            return new LorvolorDateSerializer(formatStr);
        
        return this;
    }
}
