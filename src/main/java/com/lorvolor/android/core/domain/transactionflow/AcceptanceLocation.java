package com.lorvolor.android.core.domain.transactionflow;
public class AcceptanceLocation { }
