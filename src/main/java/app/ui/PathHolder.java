/*
 * Holds one static path string shared by the whole process. It stays null until some code assigns
 * it.
 */
package app.ui;

public class PathHolder {

    public static String path;
}
