/*
 * Holds two parallel static test arrays for card views. The first is a list of 21 image URLs,
 * several of them repeated. The second is a reminder text array of the same length, filled once
 * when the class is first initialized.
 */
package com.fennoza.lookforme.ui.activity.card;

/**
 * Both arrays are final references, but their elements can still be changed. Entry i of
 * reminderTexts pairs with entry i of imageUrls only because its size is taken from
 * imageUrls.length.
 */
public class CardConstants{
    /**
     * 测试图片地址
     */
    public static final String[] imageUrls = {
                                "http://cdn.example/user/5ZU8B_1524106985498.jpg",
                                "http://cdn.example/user/QT94X_1524106683061.jpg",
                                "http://cdn.example/user/5ZU8B_1524106985498.jpg",
                                "http://cdn.example/user/QT94X_1524106683061.jpg",
                                "http://cdn.example/user/5ZU8B_1524106985498.jpg",
                                "http://cdn.example/user/QT94X_1524106683061.jpg",
                                "http://cdn.example/user/5ZU8B_1524106985498.jpg",
                                "http://cdn.example/user/ZL9BU_1524187366228.jpg",
                                "http://cdn.example/user/QT94X_1524106683061.jpg",
                                "http://cdn.example/user/M5QQI_1524187409477.jpg",
                                "http://cdn.example/user/QT94X_1524106683061.jpg",
                                "http://cdn.example/user/5ZU8B_1524106985498.jpg",
                                "http://cdn.example/user/QT94X_1524106683061.jpg",
                                "http://cdn.example/user/M5QQI_1524187409477.jpg",
                                "http://cdn.example/user/QT94X_1524106683061.jpg",
                                "http://cdn.example/user/5ZU8B_1524106985498.jpg",
                                "http://cdn.example/user/QT94X_1524106683061.jpg",
                                "http://cdn.example/user/1LQZW_1523335960977.jpg",
                                "http://cdn.example/user/QT94X_1524106683061.jpg",
                                "http://cdn.example/user/5ZU8B_1524106985498.jpg",
                                "http://cdn.example/user/1LQZW_1523335960977.jpg",
            };

    /**
     * 测试提醒
     */
    public static  final String[] reminderTexts=new String[imageUrls.length];

    static {
        // This runs at class initialization after imageUrls is built, since static initializers
        // run in textual order. The loop bound therefore equals imageUrls.length, which is 21.
        for (int i = 0; i <reminderTexts .length ; i++) {
            // Each entry is the same fixed text with a 1-based counter appended, so index 0 ends
            // in 1 and index 20 ends in 21. Adding or removing URLs changes the count with no
            // other edit.
            reminderTexts[i]="每天提醒你按时起床上班"+(i+1);
        }
    }
}
