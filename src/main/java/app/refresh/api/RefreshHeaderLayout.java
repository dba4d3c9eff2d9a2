/*
 * Header widget type that adds nothing to RefreshWidget, so only the type tells a header from a
 * footer.
 */
package app.refresh.api;

public interface RefreshHeaderLayout extends RefreshWidget {
}
