package com.lorvolor.android.core.domain.loyalty;
public class LoyaltyProgramList { }
