package com.lantedex.base.adapter;

import com.lantedex.api.UMTCustomInitManager;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the UMT SDK's registry of the init managers made so far, by adn id. */
public class AdapterRegistry {
    public static final Map<Long, UMTCustomInitManager> adapters = new HashMap<>();
}
