package app.billing.event;

/**
 * Posted when the shop's products have been checked.
 */
public final class ShopEvent {
}
