/*
 * Holds a filter message paired with a rule id; both fields are public and can be reassigned.
 */
package com.zaltelio.proto;

public class FilterRule {

    public String filterMsg;
    public String ruleId;

    public FilterRule(String filterMsg, String ruleId) {
        this.filterMsg = filterMsg;
        this.ruleId = ruleId;
    }

    @Override
    public String toString() {
        // The first field also gets a leading comma, so ("x", "r1") prints as {, filterMsg='x',
        // ruleId='r1'}.
        return "{" +
                ", filterMsg='" + filterMsg + '\'' +
                ", ruleId='" + ruleId + '\'' +
                '}';
    }
}
