/*
 * Adds no fields: only stateCode and msg are read from this reply.
 */
package cn.cytara.sousuilib.bean;

public class UserCollectBean extends CommonBean {
}
