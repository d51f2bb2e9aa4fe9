/*
 * Holds one category's id, display name, repository name, price and icon, each filled in through a
 * setter; only the repository name can be read back here.
 */
package app.category;

import java.util.HashMap;

public class Category {

    private static HashMap<Integer, Integer> idMap = new HashMap<>();

    private int categoryId;
    private String name;
    /**
     * Starts as the prefix of the category's property keys and is replaced if a matching repo_name
     * entry appears.
     */
    private String repoName;
    private int price;
    private String icon;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRepoName(String repoName) {
        this.repoName = repoName;
    }

    public String getRepoName(){
        return repoName;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
