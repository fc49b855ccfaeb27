package cn.cytara.sousuilib.listener;

/**
 * The privacy notice's four answers: the two links, refusing and agreeing.
 */
public interface OnNoticeListener {
    void onAgree();

    void onPolicies();

    void onAgreeNo();

    void onAgrreYes();
}
