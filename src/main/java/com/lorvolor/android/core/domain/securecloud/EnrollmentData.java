package com.lorvolor.android.core.domain.securecloud;
public class EnrollmentData { }
