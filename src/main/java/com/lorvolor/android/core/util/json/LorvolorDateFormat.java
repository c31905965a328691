/*
 * Runtime-visible Jackson annotation holding two SimpleDateFormat patterns. LorvolorDateSerializer
 * reads serialize for output, and LorvolorDateDeserializer reads deserialize for input.
 */
package com.lorvolor.android.core.util.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.codehaus.jackson.annotate.JacksonAnnotation;

@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.FIELD, ElementType.METHOD, ElementType.TYPE })
@JacksonAnnotation
public @interface LorvolorDateFormat
{
    String serialize();

    String deserialize();
}
