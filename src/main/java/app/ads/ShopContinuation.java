package app.ads;

final class ShopContinuation extends e.b.a.b.a.a_2 {
    final InterstitialManager shop;

    Object state;

    Object result;

    Throwable error;

    ShopContinuation(InterstitialManager shop, e.b.a.d_2 completion) {
        super(0, completion);
        this.shop = shop;
    }

    @Override
    public final Object a(Object result, Throwable error) {
        this.result = result;
        this.error = error;
        // The high bit is ORed into the stored label before getInterstitialAd is re-entered with
        // this same object carrying result and error.
        this.b |= 0x80000000;
        return shop.getInterstitialAd(this);
    }

    final void setLabel(int label) {
        this.b = label;
    }

    final int getLabel() {
        return b;
    }
}
