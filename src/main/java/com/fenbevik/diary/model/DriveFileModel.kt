/*
 * Mutable record for one file entry, filled by either of two constructors that set different
 * fields.
 */
package com.fenbevik.diary.model

import java.io.File

class DriveFileModel {
    var id: String? = null
    var name: String = ""
    var path: String = ""
    var file: File? = null
    var parent: String = ""
    var type: String = ""

    /**
     * Leaves id null and path empty, while the other constructor leaves file null and parent and
     * type empty.
     */
    constructor(name: String, file: File?, parent: String, type: String) {
        this.name = name
        this.file = file
        this.parent = parent
        this.type = type
    }

    constructor(id: String?, path: String, name: String) {
        this.id = id
        this.path = path
        this.name = name
    }
}
