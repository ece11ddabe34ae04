/*
 * Lists the tabs of the home screen title bar: featured, packages, albums, activities and mall.
 * Each constant has a code equal to its name and a display label. getByCode finds a constant by
 * case-insensitive scan and returns null if none matches. The other helpers turn the constants
 * into lists of constants, of code-to-label maps, or of codes.
 */
package com.garravik.scapplication.Enum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum HomeTitleEnum {
    CHOICENESS("CHOICENESS","精选"),
    PACKAGE("PACKAGE","套餐"),
    ALBUM("ALBUM","专辑"),
    ACTIVITY("ACTIVITY","活动"),
    MALL("MALL","商城"),



    ;

    /**
     * code码
     */
    private final String code;
    /**
     * 消息说明
     */
    private final String message;


    HomeTitleEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String code(){
        return this.code;
    }
    public String message() {
        return this.message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 根据code获得枚举对象
     */
    public static HomeTitleEnum getByCode(String code){
        for(HomeTitleEnum item:values()){
            // For example, "album" matches ALBUM; a null or unknown code falls through to the null
            // return.
            if(item.getCode().equalsIgnoreCase(code)){
                return item;
            }
        }
        return null;
    }

    /**
     * 获得所有的枚举对象
     */
    public List<HomeTitleEnum> getAllEnum(){
        // Works from values(), not from this, so any constant yields the same five-element list.
        List<HomeTitleEnum>  all= new ArrayList<>();
        for (HomeTitleEnum _enum : HomeTitleEnum.values()) {
            all.add(_enum);
        }
        return all;
    }


    /**
     * 获得枚举对应的字符串的集合
     */
    public static List<Map<String, String>> getAllEnumStr(){
        List<Map<String, String>> list= new ArrayList<Map<String, String>>();
        for (HomeTitleEnum _enum : HomeTitleEnum.values()) {
            Map<String,String> enumItem= new HashMap<String, String>();
            // Each map holds one entry, such as CHOICENESS to its label, and the list keeps
            // declaration order.
            enumItem.put(_enum.getCode(), HomeTitleEnum.getByCode(_enum.getCode()).message);
            list.add(enumItem);
        }
        return list;
    }

    /**
     * 获得所有枚举的Code的集合
     */
    public List<String> getAllEnumCode(){
        // The codes come back in declaration order, matching the order of the tabs declared above.
        List<String> list=new ArrayList<>();
        for(HomeTitleEnum item: values()){
            list.add(item.code());
        }
        return list;
    }
}
