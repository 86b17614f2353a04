CREATE TABLE IF NOT EXISTS reading (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    name        VARCHAR(64),
    power       DECIMAL(18, 4),
    create_time DATETIME,
    update_time DATETIME
);
