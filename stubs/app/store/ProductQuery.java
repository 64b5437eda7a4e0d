// Stand-in for Play Billing's QueryProductDetailsParams with its Builder and Product.
package app.store;

import java.util.List;

public final class ProductQuery {
    public final List<Product> productList;

    public ProductQuery(Builder builder) {
        productList = builder.productList;
    }

    public static final class Builder {
        public List<Product> productList;

        /**
         * Returns nothing here, where Play Billing's builder returns itself for chaining.
         */
        public void setProductList(List<Product> list) {
            productList = list;
        }
    }

    public static final class Product {
        public final String productId;
        public final String productType;

        Product(Builder builder) {
            productId = builder.productId;
            productType = builder.productType;
        }

        public static final class Builder {
            public String productId;
            public String productType;

            public Product build() {
                return new Product(this);
            }
        }
    }
}
