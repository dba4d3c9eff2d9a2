/*
 * Parcelable product list: ProductData carries purchase flags and a list of ItemsBean, each
 * describing one product with its id, type, price and coin amounts. ProductData writes isFirstBuy
 * as one byte, 1 or 0, and its Parcel constructor turns any nonzero byte back into true. ItemsBean
 * writes eleven values and reads them back in the identical sequence, which keeps each value
 * landing in the right field.
 */
package com.teltavik.comics.page_topStories.mine_topStories.bean_topStories;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltavik.comics.base_topStories.beans_topStories.ViewBean;

import java.util.List;

public class ProductData implements Parcelable, ViewBean {

    /**
     * Both flags default to false, and isIsFirstBuy is the getter name for isFirstBuy.
     */
    private boolean isFirstBuy;
    private boolean isYearBought;
    /**
     * items stays null until setItems is called.
     */
    private List<ItemsBean> items;

    public ProductData(Parcel in) {
        // Reads the byte that writeToParcel writes, so 1 gives true and 0 gives false.
        isFirstBuy = in.readByte() != 0;
    }

    public static final Creator<ProductData> CREATOR = new Creator<ProductData>() {
        @Override
        public ProductData createFromParcel(Parcel in) {
            return new ProductData(in);
        }

        @Override
        public ProductData[] newArray(int size) {
            return new ProductData[size];
        }
    };

    public boolean isYearBought() {
        return isYearBought;
    }

    public void setYearBought(boolean yearBought) {
        isYearBought = yearBought;
    }

    public boolean isIsFirstBuy() {
        return isFirstBuy;
    }

    public void setIsFirstBuy(boolean isFirstBuy) {
        this.isFirstBuy = isFirstBuy;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isFirstBuy ? 1 : 0));
    }

    /**
     * Each item is Parcelable with its own CREATOR, so it can go into a Parcel apart from
     * ProductData.
     */
    public static class ItemsBean implements Parcelable, ViewBean{

        /**
         * Amounts such as price, coinValue, baseCoins, bonusValue and handselCoins are Strings,
         * while type, handselRatio and percent are ints.
         */
        private String productId;
        private int type;
        private String coinValue;
        private String baseCoins;
        private String bonusValue;
        private String price;
        private String typeName;
        private String handselCoins;
        private int handselRatio;
        private int percent;
        private String tag;
        private boolean isBought;

        public ItemsBean(Parcel in) {
            // Must read in exactly the order writeToParcel writes: the int type, then typeName,
            // price, productId, coinValue, baseCoins, bonusValue and handselCoins as strings, then
            // handselRatio and percent as ints, then tag. If only the write side put price before
            // typeName, those two strings would swap fields. Moving an int among the strings would
            // shift every later value.
            type = in.readInt();
            typeName = in.readString();
            price = in.readString();
            productId = in.readString();
            coinValue = in.readString();
            baseCoins = in.readString();
            bonusValue = in.readString();
            handselCoins = in.readString();
            handselRatio = in.readInt();
            percent = in.readInt();
            tag = in.readString();
        }

        /**
         * CREATOR lets Android rebuild an ItemsBean from a Parcel through the Parcel constructor
         * above.
         */
        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };

        public boolean isBought() {
            return isBought;
        }

        public void setBought(boolean bought) {
            isBought = bought;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCoinValue() {
            return coinValue;
        }

        public void setCoinValue(String coinValue) {
            this.coinValue = coinValue;
        }

        public String getBaseCoins() {
            return baseCoins;
        }

        public void setBaseCoins(String baseCoins) {
            this.baseCoins = baseCoins;
        }

        public String getBonusValue() {
            return bonusValue;
        }

        public void setBonusValue(String bonusValue) {
            this.bonusValue = bonusValue;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getHandselCoins() {
            return handselCoins;
        }

        public void setHandselCoins(String handselCoins) {
            this.handselCoins = handselCoins;
        }

        public int getHandselRatio() {
            return handselRatio;
        }

        public void setHandselRatio(int handselRatio) {
            this.handselRatio = handselRatio;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        @Override
        public int describeContents() {
            // 0 means the parceled data holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here fixes the read order in the Parcel constructor, and the
            // declaration order of the fields plays no part.
            dest.writeInt(type);
            dest.writeString(typeName);
            dest.writeString(price);
            dest.writeString(productId);
            dest.writeString(coinValue);
            dest.writeString(baseCoins);
            dest.writeString(bonusValue);
            dest.writeString(handselCoins);
            dest.writeInt(handselRatio);
            dest.writeInt(percent);
            dest.writeString(tag);
        }

    }
}
