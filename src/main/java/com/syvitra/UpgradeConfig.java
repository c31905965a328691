/*
 * Holds process-wide upgrade settings as public static fields with default values, so any code can
 * read them or reassign them at runtime.
 */
package com.syvitra;

public final class UpgradeConfig {

    public static boolean forceUpgrade = false;
    /**
     * A file name given without any directory part.
     */
    public static String upgradeZipName = "upgrade.zip";
    public static boolean skipVerification = false;
    /**
     * Distinguished name in which a comma inside a value is written as backslash-comma; the
     * doubled backslash in the source yields a single backslash in the string.
     */
    public static String certificateSubject = "CN=Syvitra\\, Inc.,OU=Cerificates,O=Syvitra\\, Inc.,L=Redwood City,ST=California,C=US";
    public static String upgradeBaseUrl = "";
    /**
     * Base64 text on one line, ending in '=' padding. Decoding it with Base64Codec needs
     * toCharArray(), because decode takes a char array.
     */
    public static String certificateBase64 = "MIIEJzCCAw+gAwIBAgIQZpuqZN2InQULf11EUjhRLzANBgkqhkiG9w0BAQUFADBKMQswCQYDVQQGEwJVUzEVMBMGA1UEChMMVGhhd3RlLCBJbmMuMSQwIgYDVQQDExtUaGF3dGUgQ29kZSBTaWduaW5nIENBIC0gRzIwHhcNMTQwNDA5MDAwMDAwWhcNMTYwNDA4MjM1OTU5WjB9MQswCQYDVQQGEwJVUzETMBEGA1UECBMKQ2FsaWZvcm5pYTEVMBMGA1UEBxMMUmVkd29vZCBDaXR5MRUwEwYDVQQKFAxZb2RsZWUsIEluYy4xFDASBgNVBAsUC0NlcmlmaWNhdGVzMRUwEwYDVQQDFAxZb2RsZWUsIEluYy4wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDM210aqGKmD8cjuNY9t1/SDlHSFXnvAjmFAbZZzDkzagEJgRtFJXPASS0U1IDTaz34w/XFDLgMXtgiaNJQGtaZELOJn4NPN6ETJu8D0wRJtq0o/kJfuUsBgfndr82eKLAi4QdrkqhEbON8ppcJEBJ+HZ60Mx9+lTTbhNvJvb+jxomzTVINkDCHtlfxQwSKZAfuQa4YImjs8vZWxA7bdwZRlZDTBAapCQPsJjCCRMAl2lFS7P0UZ6kiU5cKKQfnzT4uGjDWjf4BEuQ3B5iLD38I4LCTeL8S4M9i+if+bXlKoIIU1UzF3LoiwHE4DgAy6ihNabzliwRyXBX3uM/3i4aLAgMBAAGjgdUwgdIwDAYDVR0TAQH/BAIwADA7BgNVHR8ENDAyMDCgLqAshipodHRwOi8vY3MtZzItY3JsLnRoYXd0ZS5jb20vVGhhd3RlQ1NHMi5jcmwwHwYDVR0lBBgwFgYIKwYBBQUHAwMGCisGAQQBgjcCARYwHQYDVR0EBBYwFDAOMAwGCisGAQQBgjcCARYDAgeAMDIGCCsGAQUFBwEBBCYwJDAiBggrBgEFBQcwAYYWaHR0cDovL29jc3AudGhhd3RlLmNvbTARBglghkgBhvhCAQEEBAMCBBAwDQYJKoZIhvcNAQEFBQADggEBAKxaGJZDsEcUVseG7+i7gUS7g/Vdf5kbwWPBunx0OYJ2FP/Xss8BQG3L64ACRF7rNzBG2umdxPXo0X61dFGFmiOKOM+VXlkGtXN+brlXgiRFVus3LDOfRpebccLzlO4pxhljnYLUCB7YNN4d6t+S6fmDTNWGADhehDRWnEAj6mR9RZjF6R2aFEDszmloeKNTdHhf93tdHbKFYSaaILP9yAFVaGNkLYi4XNvZo7e6djUebtDtPKYRzJGcfOlT5iG/zfUE7jHvwNPAU/+TbUBGs2Jb2iB676mYGNODQ9czHLZX9fjXhmE6Ja1gqnqPjYsnza+Rz0h0WE6C/5uwMlaXAZs=";

}
