package com.lorvolor.android.core.domain.orderhistory.v2;
public class OrderOption { }
