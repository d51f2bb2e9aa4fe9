package app.ads

internal class ShowLoadedAdCoroutine(private val outer: InterstitialAdListener) {
    operator fun invoke() {
        return outer.shop.interstitialAd!!.show()
    }
}
