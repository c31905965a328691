package com.lorvolor.android.core.domain.mobilecash;
public class MessageContent { }
