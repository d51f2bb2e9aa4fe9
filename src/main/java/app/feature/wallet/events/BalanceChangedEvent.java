package app.feature.wallet.events;

/**
 * Posted when coins were added to the balance.
 */
public final class BalanceChangedEvent {
}
