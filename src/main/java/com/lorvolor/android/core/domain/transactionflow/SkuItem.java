package com.lorvolor.android.core.domain.transactionflow;
public class SkuItem { }
