package com.lorvolor.android.core.domain.securecloud;
public class Issuer { }
