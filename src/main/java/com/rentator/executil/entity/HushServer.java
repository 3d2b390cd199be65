/*
 * Describes one server entry with address, credentials, ports, ping results and ordering fields,
 * all settable. The constructor fills defaults so no reference field starts null, and each
 * reference setter throws on null, keeping that true. compareServer decides a match from four
 * fields only, and toString prints five.
 */
package com.rentator.executil.entity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * 服务器记录
 */

public final class HushServer {
    private String sortRule;
    private String ipAddress;
    private String ssPwd;
    private String name;
    private boolean pingSuccess;
    private int pingTime;
    private String code;
    private String method;
    private String poolLevel;
    private int sort;
    private ArrayList<Integer> ports;
    private double weight;
    private boolean isPool;

    /**
     * Defaults: strings empty, poolLevel "high", sort 100, pingTime 8888 and an empty port list;
     * weight (0.0), pingSuccess and isPool (false) keep Java defaults.
     */
    public HushServer() {
        this.sortRule = "";
        this.ipAddress = "";
        this.ssPwd = "";
        this.name = "";
        this.code = "";
        this.method = "";
        this.poolLevel = "high";
        this.sort = 100;
        this.ports = new ArrayList<>();
        this.pingTime = 8888;
    }

    /**
     * Entries match when ipAddress, name and code are equal strings and weight is exactly equal;
     * ports, ssPwd, method, ping data, sort and pool fields are ignored. Example: two entries with
     * the same ip, name and code and weight 2.0 each match even if their port lists differ, while
     * weights 2.0 and 2.5 do not.
     */
    public final boolean compareServer(HushServer server) {
        Intrinsics.checkNotNullParameter(server, "server");
        // Weight uses primitive ==, so a NaN weight matches nothing, itself included.
        return Intrinsics.areEqual(this.ipAddress, server.ipAddress)
                && Intrinsics.areEqual(this.name, server.name)
                && Intrinsics.areEqual(this.code, server.code)
                && this.weight == server.weight;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getIpAddress() {
        return this.ipAddress;
    }

    public final String getMethod() {
        return this.method;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getPingSuccess() {
        return this.pingSuccess;
    }

    public final int getPingTime() {
        return this.pingTime;
    }

    public final String getPoolLevel() {
        return this.poolLevel;
    }

    /**
     * Returns the stored list itself; edits made through it change this entry.
     */
    public final ArrayList<Integer> getPorts() {
        return this.ports;
    }

    public final int getSort() {
        return this.sort;
    }

    public final String getSortRule() {
        return this.sortRule;
    }

    public final String getSsPwd() {
        return this.ssPwd;
    }

    public final double getWeight() {
        return this.weight;
    }

    public final boolean isPool() {
        return this.isPool;
    }

    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setIpAddress(String ipAddress) {
        Intrinsics.checkNotNullParameter(ipAddress, "<set-?>");
        this.ipAddress = ipAddress;
    }

    public final void setMethod(String method) {
        Intrinsics.checkNotNullParameter(method, "<set-?>");
        this.method = method;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPingSuccess(boolean pingSuccess) {
        this.pingSuccess = pingSuccess;
    }

    /**
     * Any int is stored; nothing here ties it to pingSuccess.
     */
    public final void setPingTime(int pingTime) {
        this.pingTime = pingTime;
    }

    public final void setPool(boolean isPool) {
        this.isPool = isPool;
    }

    public final void setPoolLevel(String poolLevel) {
        Intrinsics.checkNotNullParameter(poolLevel, "<set-?>");
        this.poolLevel = poolLevel;
    }

    public final void setPorts(ArrayList<Integer> ports) {
        Intrinsics.checkNotNullParameter(ports, "<set-?>");
        this.ports = ports;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public final void setSortRule(String sortRule) {
        Intrinsics.checkNotNullParameter(sortRule, "<set-?>");
        this.sortRule = sortRule;
    }

    public final void setSsPwd(String ssPwd) {
        Intrinsics.checkNotNullParameter(ssPwd, "<set-?>");
        this.ssPwd = ssPwd;
    }

    public final void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Prints only ipAddress, name, code, weight and isPool; no other field appears.
     */
    @Override
    public String toString() {
        return "HushServer(ipAddress='" + this.ipAddress + "', name='" + this.name + "', code='" + this.code + "', weight=" + this.weight + ", isPool=" + this.isPool + ")";
    }
}
