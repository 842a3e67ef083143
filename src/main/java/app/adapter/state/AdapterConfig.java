package app.adapter.state;

/**
 * The layouts and options of one StatefulAdapter section. A null layout means the section has no
 * such row.
 */
public class AdapterConfig {
    public Integer itemRes;
    public Integer loadingRes;
    public Integer headerRes;
    public Integer footerRes;
    public Integer emptyRes;
    public Integer failedRes;
    public Integer retryRes;
    public boolean stickyHeader;
    public boolean alwaysShowHeader;
    public boolean alwaysShowFooter;
    public boolean fullSpan;
    public boolean hideWhenEmpty;
    public boolean reverseOrder;
}
