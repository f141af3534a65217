/*
 * Holds MySQL connection settings and opens a JDBC connection from them on request. Each call to
 * openConnection returns a new connection that the caller is responsible for closing.
 */
package com.MelleRix.mysql.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class MySQL {
    private final String host;
    private final String port;
    private final String database;
    private final String username;
    private final String password;

    public MySQL(String host, String port, String database, String username, String password) {
        this.host = host;
        this.port = port;
        this.database = database;
        this.username = username;
        this.password = password;
    }

    // The server ships the MySQL JDBC driver.
    public Connection openConnection() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, username, password);
    }
}
