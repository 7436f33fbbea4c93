// Replacement for LiteOrm (com.litesuits.orm), which no registry serves: only the members this app
// calls.
package com.litesuits.orm.db.enums;

/** Who assigns a primary key: the database on insert, or the entity itself. */
public enum AssignType {
    AUTO_INCREMENT,
    BY_MYSELF
}
