package app.shop.service.events;

/**
 * Posted when the autopromotion rewards have been given.
 */
public final class AutopromotionDoneEvent {
}
