/*
 * Keeps one process-wide list of shop products, built once from string resources when the
 * singleton is first requested, and looks products up by ID. Store prices fetched later overwrite
 * the in-memory price. They are also written to the private "product_preferences" file under
 * "<productId>_product_price", where getStoredPrice reads them back.
 */
package app.billing.product;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductPrices {
   private static ProductPrices instance;
   private final Context context;
   /**
    * Holds only products with a non-empty ID, so findProductIn can call getProductId() without a
    * null check.
    */
   List<ShopProduct> products;

   private ProductPrices(Context context) {
      this.context = context;
      List<ShopProduct> loaded = this.loadProducts(context);
      this.products = loaded;
   }

   /**
    * The first call fixes the context by storing the application context, so no activity is kept
    * alive; later calls ignore their argument.
    */
   public static ProductPrices getInstance(Context context) {
      if (instance == null) {
         ProductPrices prices = new ProductPrices(context.getApplicationContext());
         instance = prices;
      }

      return instance;
   }

   // Reads up to five products from string resources named inapp<N>_text, _id, _price and _coins
   protected List<ShopProduct> loadProducts(Context context) {
      List<ShopProduct> loaded = new ArrayList<>();
      for (int i = 1; i <= 5; i++) {
         try {
            String title = ResourceUtils.getStringByName("inapp" + i + "_text", context);
            String productId = ResourceUtils.getStringByName("inapp" + i + "_id", context);
            String price = ResourceUtils.getStringByName("inapp" + i + "_price", context);
            String coins = ResourceUtils.getStringByName("inapp" + i + "_coins", context);
            // Slots whose ID resource is null or empty are skipped, so the list can hold fewer
            // than five products and keeps slot order.
            if (productId != null && !productId.equals("")) {
               loaded.add(this.createProduct(title, productId, price, coins));
            }
         } catch (Exception e) {
            Log.w("in_app_shop_ProductService", "button not configured " + (i + 1));
         }
      }

      return loaded;
   }

   public List<ShopProduct> getProducts() {
      return this.products;
   }

   private ShopProduct createProduct(String title, String productId, String price, String coins) {
      ShopProduct product = new ShopProduct();
      product.setPrice(price);
      product.setTitle(title);
      // Example: a coins resource of "250" gives 250 coins, while a null or non-numeric value
      // throws NumberFormatException to loadProducts.
      int coinCount = Integer.parseInt(coins);
      product.setCoins(coinCount);
      product.setProductId(productId);
      return product;
   }

   /**
    * Unknown IDs are ignored and nothing is written; apply() saves asynchronously.
    */
   public void updatePrice(String productId, String price) {
      ShopProduct product = this.findProduct(productId);
      if (product != null) {
         product.setPrice(price);
         SharedPreferences preferences = this.context.getSharedPreferences("product_preferences", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = preferences.edit();
         editor.putString(productId + "_product_price", price);
         editor.apply();
      }

   }

   public String getStoredPrice(String productId) {
      SharedPreferences preferences = this.context.getSharedPreferences("product_preferences", Context.MODE_PRIVATE);
      String key = productId + "_product_price";
      // Falls back to an empty string when no price has been stored for this ID.
      return preferences.getString(key, "");
   }

   public ShopProduct findProduct(String productId) {
      return this.findProductIn(this.products, productId);
   }

   /**
    * Linear scan that returns the first product whose ID equals productId, or null when none
    * matches or productId is null.
    */
   public ShopProduct findProductIn(List<ShopProduct> products, String productId) {
      for (ShopProduct product : products) {
         if (product.getProductId().equals(productId)) {
            return product;
         }
      }

      return null;
   }
}
