package com.zaltelio.proto;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the mediation SDK's statistics of one slot: the events it would report, in order. */
public class ReportInfo {
    public final List<String> events = new CopyOnWriteArrayList<>();
}
