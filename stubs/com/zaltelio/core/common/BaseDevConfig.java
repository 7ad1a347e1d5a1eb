package com.zaltelio.core.common;

/** Stand-in for the base of the developer's params of a slot. */
public class BaseDevConfig {
}
