/*
 * Serializable holder for one shop product: its store ID, display title, price text as the store
 * returned it, and the number of coins credited when it is consumed.
 */
package app.billing.product;

import java.io.Serializable;

public class ShopProduct implements Serializable {
   int coins;
   String price;
   String productId;
   String title;

   public String getTitle() {
      return this.title;
   }

   public void setProductId(String productId) {
      this.productId = productId;
   }

   public void setPrice(String price) {
      this.price = price;
   }

   public String getPrice() {
      return this.price;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public int getCoins() {
      return this.coins;
   }

   public String getProductId() {
      return this.productId;
   }

   public void setCoins(int coins) {
      this.coins = coins;
   }
}
