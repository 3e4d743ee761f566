/*
 * Empty marker type for business objects; it declares no fields or methods.
 */
package com.oblatix.app.entity.bo;

public class BoObject {
    /*
     * BO（business object）表示从业务模块的概念模型中抽象出来的业务对象。
     * 对业务概念的抽象有助于在领域专家和开发人员之间建立沟通的桥梁，是对领域知识的沉淀，它可以与领域模型共享与重用。
     * */
}
