/*
 * Defines a version record with a name, a description and an ordering check against another
 * record.
 */
package org.dralador.market.ui.module.revision;

public interface IRevisionObject {
    /** 获取版本名 */
    public String getVersion();

    /** 判断版本先后 */
    public boolean isNewerThan(IRevisionObject revision);

    /** 获取版本修订描述 */
    public String getDescription();

    /** 转为String */
    public String toString();

}
