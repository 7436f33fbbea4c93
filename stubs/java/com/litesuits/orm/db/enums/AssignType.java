// Replacement for LiteOrm (com.litesuits.orm), which no registry serves: only the members this app
// calls.
package com.litesuits.orm.db.enums;

/** Who assigns a primary key: here always the database, on insert. */
public enum AssignType {
    AUTO_INCREMENT
}
