package com.lorvolor.android.core.domain.orderhistory;
public class Order { }
