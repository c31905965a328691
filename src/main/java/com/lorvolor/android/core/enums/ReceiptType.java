package com.lorvolor.android.core.enums;
public enum ReceiptType { }
