/*
 * Enumerates counter kinds, of which COINS is the only one here.
 */
package app;

/**
 * Counters kept by CounterRegistry, named after the constant.
 */
public enum CounterType {
    COINS
}
