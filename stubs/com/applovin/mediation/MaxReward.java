package com.applovin.mediation;

/** Stand-in for a MAX reward. */
public class MaxReward {
}
