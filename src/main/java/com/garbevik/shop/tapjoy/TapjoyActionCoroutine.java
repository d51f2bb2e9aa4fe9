package com.garbevik.shop.tapjoy;

/**
 * Continuation state for TapjoyActionBody.runAction; resuming re-enters runAction with this
 * object.
 */
final class TapjoyActionCoroutine extends e.b.a.b.a.a_2 {
    Object data;
    Throwable err;
    Object spilledValue;
    Object body;
    final TapjoyActionBody owner;

    @Override
    public final Object a(Object value, Throwable err) {
        this.data = value;
        this.err = err;
        // Sets bit 31 (0x80000000) of b, keeping the lower bits of the label.
        this.b |= -2147483648;
        return this.owner.runAction((Object)null, this);
    }

    final void setState(int label) {
            this.b = label;
            }

    final int getState() {
            return this.b;
        }

    TapjoyActionCoroutine(TapjoyActionBody owner, e.b.a.d_2 completion) {
                super(0, completion);
                this.owner = owner;
            }
}
